/*
 * Checks OrderTemplateValidationService.validateOrderTemplate against one template built to pass
 * every rule. A passing template must come back as the same instance and unchanged. Each refusal
 * case starts from a fresh valid template, breaks one thing, and expects an exception whose
 * message starts with the rule's name. The builder sits in the companion object, where the cache
 * provider test also uses it.
 */
package draberen.client.order

import java.util.{ArrayList, Arrays}

import draberen.client.TestApp._
import draberen.client.order.OrderTemplateValidationServiceTest._
import draberen.dtos.factory_config.TemplateObjects.FixedFieldKey._
import draberen.dtos.factory_config.TemplateObjects.TDataType._
import draberen.dtos.factory_config.TemplateObjects.TFieldType._
import draberen.dtos.factory_config.TemplateObjects.{FieldKey, FixedFieldKey, TDataType, TFieldType}
import draberen.dtos.models.OrderTemplateDTO
import draberen.dtos.order.{OrderExcelInfo, OrderTemplateField}
import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.Test

object OrderTemplateValidationServiceTest {
  /**
   * Returns a resizable ArrayList because cases add to and clear these lists, and the list from
   * Arrays.asList has a fixed size.
   */
  private def list[T](xs: T*) = new ArrayList[T](Arrays.asList(xs: _*))

  private def field(key: FixedFieldKey, fieldType: TFieldType, dataType: TDataType, order: Int) =
    new OrderTemplateField(key, fieldType, dataType, order)

  /** Passes every rule; sizes in rows, data right under the header, SIZE not last. */
  def validTemplate(factoryId: String): OrderTemplateDTO = new OrderTemplateDTO(factoryId,
    list(field(SIZE, BCTX, STRING, 0), field(PO, BCTX, STRING, 1), field(DELIVERY_DATE, AUXILIARY, STRING, 2),
      field(DESTINATION, AUXILIARY, STRING, 3), field(ORDER_QTY, VALUE, DOUBLE, 4), field(SHIPPABLE_QUANTITY, VALUE, DOUBLE, 5)),
    new OrderExcelInfo(false, 3, 4), list[FieldKey](PO), list[FieldKey](PO, SIZE))
}

class OrderTemplateValidationServiceTest {
  private val service = inject[OrderTemplateValidationService]

  @Test
  def validTemplateComesBackUnchanged(): Unit = {
    val template = validTemplate("V1")
    // assertSame shows that the method returns its argument, and the equals check against a
    // freshly built copy shows that nothing in it was changed.
    assertSame(template, service.validateOrderTemplate(template))
    assertEquals(validTemplate("V1"), template)
  }

  @Test
  def templatesTheRulesAllowPass(): Unit = {
    val bctxDeliveryDate = validTemplate("A1")
    // DELIVERY_DATE as BCTX passes when it is also added to the order ids; on its own it trips
    // deliveryDateAssertion below.
    bctxDeliveryDate.getFields.stream.filter(_.getKey == DELIVERY_DATE).forEach(_.setFieldType(BCTX))
    bctxDeliveryDate.getOrderIds.add(DELIVERY_DATE)
    val noExcelInfo = validTemplate("A2")
    // With excelInfo null the template still passes, so a valid template needs no excel settings.
    noExcelInfo.setExcelInfo(null)
    for (template <- Seq(bctxDeliveryDate, noExcelInfo)) assertSame(template, service.validateOrderTemplate(template))
  }

  @Test
  def eachRuleRefusesATemplateBreakingIt(): Unit = {
    // Each case pairs the expected rule name with a change applied to a fresh valid template.
    def rule(name: String)(breakIt: OrderTemplateDTO => Unit) = (name, breakIt)
    def of(t: OrderTemplateDTO, key: FieldKey) = t.getFields.stream.filter(_.getKey == key).findFirst.get
    // Puts sizes in columns, keeps header row 3, and sets the data start row.
    def sizesInColumns(t: OrderTemplateDTO, dataStartRow: Int): Unit = t.setExcelInfo(new OrderExcelInfo(true, 3, dataStartRow))
    // The three column cases step through the excel rules. Data at row 4, directly under header 3,
    // trips excelConfigAssertion. Row 5 gets past that, but SIZE at display order 0 is not the
    // highest, so sizeWithMaxDisplayOrderAssertion trips. Giving SIZE order 9 then reaches
    // assertSizeInRowWithShippableQty.
    Seq(
      rule("assertOrderIdsSubsetOfOrderFields")(_.getFields.clear()),
      rule("assertOrderIdsSubsetOfOrderFields")(_.getOrderIds.add(BUYER)),
      rule("assertOrderQty")(of(_, ORDER_QTY).setFieldType(AUXILIARY)),
      rule("orderHierarchyAssertion")(_.getOrderHierarchy.add(DESTINATION)),
      rule("deliveryDateAssertion")(of(_, DELIVERY_DATE).setFieldType(BCTX)),
      rule("destinationAssertion")(of(_, DESTINATION).setFieldType(VALUE)),
      rule("excelConfigAssertion")(sizesInColumns(_, 4)),
      rule("sizeWithMaxDisplayOrderAssertion")(sizesInColumns(_, 5)),
      rule("assertForValuesInOrderIdList")(_.getOrderIds.add(SIZE)),
      rule("assertShippableQty")(of(_, SHIPPABLE_QUANTITY).setDataType(STRING)),
      rule("assertSizeInRowWithShippableQty") { t => sizesInColumns(t, 5); of(t, SIZE).setDisplayOrder(9) }
    ).foreach { case (name, breakIt) =>
      val template = validTemplate("B1")
      breakIt(template)
      val refusal = assertThrows(classOf[Exception], () => service.validateOrderTemplate(template))
      // Only the prefix up to "for" is fixed; the message continues after it.
      assertTrue(refusal.getMessage.startsWith(s"Assertion failed with reason: $name for"), name)
    }
  }
}
