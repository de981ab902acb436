package draberen.dtos.factory_config;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

public class TemplateObjects {

    /** The key of an order template field; read from JSON as a FixedFieldKey. */
    @JsonDeserialize(as = FixedFieldKey.class)
    public interface FieldKey {
    }

    public enum FixedFieldKey implements FieldKey {
        PO, ORDER_REF, BUYER, DELIVERY_DATE, DESTINATION, ORDER_QTY, SHIPPABLE_QUANTITY, SIZE
    }

    /** BCTX fields identify an order, VALUE fields hold its quantities, AUXILIARY fields describe it. */
    public enum TFieldType {
        BCTX, VALUE, AUXILIARY
    }

    public enum TDataType {
        DOUBLE, STRING
    }
}
