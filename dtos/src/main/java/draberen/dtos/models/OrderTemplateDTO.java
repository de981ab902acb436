package draberen.dtos.models;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import draberen.dtos.factory_config.TemplateObjects.FieldKey;
import draberen.dtos.factory_config.TemplateObjects.TFieldType;
import draberen.dtos.order.OrderExcelInfo;
import draberen.dtos.order.OrderTemplateField;

/** How a factory's order sheets are laid out and which fields identify an order. */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class OrderTemplateDTO {
    private String factoryId;
    private List<OrderTemplateField> fields;
    private OrderExcelInfo excelInfo;
    private List<FieldKey> orderIds;
    private List<FieldKey> orderHierarchy;

    /** The BCTX fields, those that identify an order. */
    public List<OrderTemplateField> orderFields() {
        return fields.stream().filter(field -> field.getFieldType() == TFieldType.BCTX).toList();
    }
}
