/*
 * Checks an order template against a fixed sequence of rules and returns the same DTO unchanged
 * when every rule holds. Each rule reduces to one boolean and hands it, with a short label, to
 * assertionForOrderTemplate. That method builds a message from the label and the template's string
 * form, and assertion throws a checked Exception when the boolean is false. Because the rules
 * throw rather than collect errors, the first failing rule stops the rest. validateOrderTemplate
 * logs the factory id and rethrows. No state is kept between calls apart from the logger.
 */
package draberen.client.order;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Optional;

import lombok.SneakyThrows;

import draberen.dtos.factory_config.TemplateObjects.FieldKey;
import draberen.dtos.factory_config.TemplateObjects.FixedFieldKey;
import draberen.dtos.factory_config.TemplateObjects.TDataType;
import draberen.dtos.factory_config.TemplateObjects.TFieldType;
import draberen.dtos.models.OrderTemplateDTO;
import draberen.dtos.order.OrderExcelInfo;
import draberen.dtos.order.OrderTemplateField;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Singleton
public class OrderTemplateValidationServiceImpl implements OrderTemplateValidationService {

  private final Logger logger = LoggerFactory.getLogger(this.getClass());

  @Inject
  public OrderTemplateValidationServiceImpl() {

  }

  /**
   * Rules run in the listed order, so an empty field list makes sizeWithMaxDisplayOrderAssertion
   * throw NoSuchElementException before the later rules run. Any exception is logged and rethrown
   * as the same object; the try body declares no checked exceptions, so Java lets the rethrow
   * compile without a throws clause.
   */
  @Override
  public OrderTemplateDTO validateOrderTemplate(OrderTemplateDTO dto) {
    try {
      assertOrderIdsSubsetOfOrderFields(dto);
      assertOrderQty(dto);
      orderHierarchyAssertion(dto);
      deliveryDateAssertion(dto);
      destinationAssertion(dto);
      excelConfigAssertion(dto);
      sizeWithMaxDisplayOrderAssertion(dto);
      assertForValuesInOrderIdList(dto);
      assertShippableQuantityOfFieldTypeValue(dto);
      return dto;
    } catch (Exception e) {
      logger.error("Error validating order template for {}, because of {} ", dto.getFactoryId(), e.getMessage(), e);
      throw e;
    }
  }

  /**
   * Only the first SHIPPABLE_QUANTITY field is examined, and a template without one passes the
   * type check. When the field is present, it must have field type VALUE and data type DOUBLE.
   */
  private void assertShippableQuantityOfFieldTypeValue(OrderTemplateDTO dto) {
    Optional<OrderTemplateField> shippableQtyField = dto.getFields().stream().filter(field -> field.getKey().equals(FixedFieldKey.SHIPPABLE_QUANTITY))
        .findFirst();
    Boolean assertion = shippableQtyField.map(field -> field.getFieldType().equals(TFieldType.VALUE) && field.getDataType().equals(TDataType.DOUBLE))
        .orElse(true);
    assertionForOrderTemplate(assertion, "assertShippableQty", dto);
    // A shippable quantity field is only allowed when sizes are laid out in rows, not columns.
    // Without excelInfo sizes are not in columns.
    assertionForOrderTemplate(!shippableQtyField.isPresent() || dto.getExcelInfo() == null || !dto.getExcelInfo().isSizeInColumn(),
        "assertSizeInRowWithShippableQty", dto);
  }

  private void assertForValuesInOrderIdList(OrderTemplateDTO dto) {
    List<FieldKey> orderIds = dto.getOrderIds();
    // Order ids may only be PO, ORDER_REF, BUYER or DELIVERY_DATE, which deliveryDateAssertion requires of a
    // BCTX delivery date. An empty order id list passes.
    List<FieldKey> validKeys = Arrays.asList(FixedFieldKey.PO, FixedFieldKey.ORDER_REF, FixedFieldKey.BUYER, FixedFieldKey.DELIVERY_DATE);
    // For example, ids [PO, BUYER] pass, while [PO, SIZE] fail because SIZE is not in validKeys.
    assertionForOrderTemplate(orderIds.stream().allMatch(fieldKey -> validKeys.stream().anyMatch(validKey -> validKey.equals(fieldKey))),
        "assertForValuesInOrderIdList",
        dto);
  }

  /**
   * When sizes are in columns, the field with the highest display order must be SIZE. For example,
   * PO=1, ORDER_QTY=2, SIZE=3 passes, but SIZE=2 with ORDER_QTY=3 fails. The max is computed
   * before excelInfo is checked, so an empty field list throws even when excelInfo is null.
   */
  private void sizeWithMaxDisplayOrderAssertion(OrderTemplateDTO dto) {
    List<OrderTemplateField> fields = dto.getFields();
    OrderExcelInfo excelInfo = dto.getExcelInfo();
    OrderTemplateField maxDisplayOrderField = fields.stream().max(Comparator.comparing(OrderTemplateField::getDisplayOrder))
        .orElseThrow(NoSuchElementException::new);
    boolean sizeIsMaxDisplayOrder = maxDisplayOrderField.getKey().equals(FixedFieldKey.SIZE);
    assertionForOrderTemplate(excelInfo == null || !excelInfo.isSizeInColumn() || sizeIsMaxDisplayOrder, "sizeWithMaxDisplayOrderAssertion", dto);
  }

  /**
   * A null excelInfo passes. With sizes in columns, data must start at least two rows below the
   * header: a header at row 3 allows data from row 5. Otherwise one row below is enough, so a
   * header at row 3 allows data from row 4.
   */
  private void excelConfigAssertion(OrderTemplateDTO dto) {
    OrderExcelInfo excelInfo = dto.getExcelInfo();
    assertionForOrderTemplate(excelInfo == null || (excelInfo.isSizeInColumn() && excelInfo.getDataStartRow() >= excelInfo.getHeaderRow() + 2)
        || (!excelInfo.isSizeInColumn() && excelInfo.getDataStartRow() >= excelInfo.getHeaderRow() + 1), "excelConfigAssertion", dto);

  }

  /**
   * Every hierarchy key must equal the key of some field from orderFields(); an empty hierarchy
   * passes.
   */
  private void orderHierarchyAssertion(OrderTemplateDTO dto) {
    assertionForOrderTemplate(dto.getOrderHierarchy().stream()
        .allMatch(fieldKey -> dto.orderFields().stream().anyMatch(orderField -> fieldKey.equals(orderField.getKey()))), "orderHierarchyAssertion",
        dto);
  }

  /**
   * Only the first DELIVERY_DATE field is checked. If it has type BCTX, DELIVERY_DATE must also be
   * an order id; a missing field or any other type passes.
   */
  private void deliveryDateAssertion(OrderTemplateDTO dto) {
    Optional<OrderTemplateField> deliveryDateField = dto.getFields().stream().filter(field -> field.getKey().equals(FixedFieldKey.DELIVERY_DATE))
        .findFirst();
    if (deliveryDateField.isPresent()) {
      assertionForOrderTemplate(
          !deliveryDateField.get().getFieldType().equals(TFieldType.BCTX) || dto.getOrderIds().contains(FixedFieldKey.DELIVERY_DATE),
          "deliveryDateAssertion", dto);
    }
  }

  /**
   * A template fails unless it has a DESTINATION field typed BCTX or AUXILIARY; a DESTINATION of
   * any other type does not count.
   */
  private void destinationAssertion(OrderTemplateDTO dto) {
    assertionForOrderTemplate(
        dto.getFields().stream().filter(field -> field.getKey().equals(FixedFieldKey.DESTINATION) && (field.getFieldType().equals(TFieldType.BCTX) ||
            field.getFieldType().equals(TFieldType.AUXILIARY))).findFirst().isPresent(),
        "destinationAssertion", dto);
  }


  /**
   * At least one ORDER_QTY field of type VALUE is required; an ORDER_QTY of another type does not
   * satisfy this rule.
   */
  private void assertOrderQty(OrderTemplateDTO dto) {
    assertionForOrderTemplate(dto.getFields().stream()
        .anyMatch(field -> field.getFieldType().equals(TFieldType.VALUE) && field.getKey().equals(FixedFieldKey.ORDER_QTY)), "assertOrderQty", dto);
  }



  /**
   * Each order id must match the key of a field returned by orderFields(); an empty id list
   * passes.
   */
  private void assertOrderIdsSubsetOfOrderFields(OrderTemplateDTO dto) {
    List<FieldKey> orderIds = dto.getOrderIds();
    List<OrderTemplateField> orderFields = dto.orderFields();
    assertionForOrderTemplate(orderIds.stream()
        .allMatch(fieldKey -> orderFields.stream().anyMatch(orderField -> orderField.getKey().equals(fieldKey))), "assertOrderIdsSubsetOfOrderFields",
        dto);
  }

  /**
   * The exception message joins the rule label with the template's toString, so the whole template
   * appears in the log line.
   */
  void assertionForOrderTemplate(boolean assertCondition, String message, OrderTemplateDTO dto) {
    assertion(assertCondition, "Assertion failed with reason: " + message + " for orderTemplate: " + dto);
  }

  // Throws a checked Exception without declaring it
  @SneakyThrows
  void assertion(boolean assertCondition, String message) {
    if (!assertCondition) {
      throw new Exception(message);
    }
  }
}
