/*
 * Describes one order template field: its key, its field and data type from the template enums,
 * and an Integer display order that may be null. OrderTemplateDTO picks its order fields by
 * fieldType.
 */
package draberen.dtos.order;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import draberen.dtos.factory_config.TemplateObjects.FieldKey;
import draberen.dtos.factory_config.TemplateObjects.TDataType;
import draberen.dtos.factory_config.TemplateObjects.TFieldType;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class OrderTemplateField {
    private FieldKey key;
    private TFieldType fieldType;
    private TDataType dataType;
    private Integer displayOrder;
}
