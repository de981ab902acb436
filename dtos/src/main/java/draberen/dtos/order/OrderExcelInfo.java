package draberen.dtos.order;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/** Where an order sheet's header and data rows are; rows are counted as in the sheet. */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class OrderExcelInfo {
    private boolean sizeInColumn;
    private int headerRow;
    private int dataStartRow;
}
