/*
 * Covers OrderRestService endpoint by endpoint against stubs on the shared back end. Most cases go
 * through check. It stubs a path with a JSON body, awaits the call, and asserts that the decoded
 * result re-encodes to that same JSON. It then verifies that the request was a GET or, when a
 * request object is given, a POST of that object. Listing calls put paging and filter values in
 * the query string, and the lookups that return an Either put any non-200 reply body on the Left.
 */
package draberen.client.order

import java.util.concurrent.CompletionStage
import java.util.{List => JList, Map => JMap}

import com.github.tomakehurst.wiremock.client.WireMock._
import draberen.client.TestApp._
import draberen.dtos.order.DeleteOrderDTOs.DeleteOrderByBctxRequest
import draberen.dtos.order.GetOrderItemIdDTOs.{GetOrderTagDetailsByBctxRequest, OrderInfoByBctxRequest}
import draberen.dtos.order.OrderColorLevelBctxDTOs.OrderColorLevelBctxRequestDTO
import draberen.dtos.order.OrderIdDefinitions.BaseOrderItemId
import draberen.dtos.order.OrderItemsByBctxDTOs.OrderInfoByBctxFilterRequest
import draberen.dtos.order.OrderRequestDTOs._
import draberen.dtos.order.SearchDTOs._
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import play.libs.Json

class OrderRestServiceTest {
  private val s = inject[OrderRestService]
  private val bctx = JMap.of("po", "P1")
  private val filters = JMap.of("po", JList.of("P1"))

  /** Stubs path, checks the decoded reply re-encodes to body and the call was a GET, or a POST of sent. */
  private def check(path: String, body: String, sent: AnyRef = null)(call: => CompletionStage[_ <: AnyRef]): Unit = {
    // The stub answers any HTTP method, so only the verify below pins the method.
    reply(path, body)
    // The decoded value must re-encode to exactly the reply, so a field the DTO drops or renames
    // fails the test; the path serves as the failure message.
    assertEquals(Json.parse(body), Json.toJson(await(call)), path)
    // verify without a count passes when one or more matching requests were recorded, and the
    // request journal of the shared server is not reset between tests.
    backend.verify(if (sent == null) getRequestedFor(urlEqualTo(path))
      else postRequestedFor(urlEqualTo(path)).withRequestBody(equalToJson(Json.stringify(Json.toJson(sent)))))
  }

  @Test
  def ordersOfAFactory(): Unit = {
    val ids = JList.of(new BaseOrderItemId("B43"))
    // filters, a map from key to a list of values, is both the argument and the expected POST
    // body.
    check("/api/v1/order/item/byFactoryId/F4", """{"orderItems":[{"po":"P41"}],"total":41}""", filters)(s.orderItems("F4", filters))
    check("/api/v1/order/itemDetails/byFactoryId/F4", """{"orderItems":[{"po":"P42"}],"total":42}""", filters)(
      s.orderItemDetails("F4", filters))
    // ids is a Java list, so the expected POST body is a JSON array of ids.
    check("/api/v1/order/qtyDetails/byOrderIds/F4", """{"orderQtyByOrderId":{"B43":4.5}}""", ids)(s.getOrderQtyDetailsByOrderIds("F4", ids))
    // No sent argument is given, so this call must be a GET.
    check("/api/v1/order/config/editable/byFactoryId/F4", """{"factoryId":"F4","editable":true}""")(s.getOrderConfigEditState("F4"))
  }

  @Test
  def ordersByBctx(): Unit = {
    val byFilter = new OrderInfoByBctxFilterRequest(filters)
    val (one, bulk) = (new OrderItemIdBCTXRequest("F5", bctx), new OrderItemIdBCTXBulkRequest("F5", JList.of(bctx)))
    val (tag, info) = (new GetOrderTagDetailsByBctxRequest("F5", bctx), new OrderInfoByBctxRequest("F5", bctx))
    val color = new OrderColorLevelBctxRequestDTO("F5", JList.of(bctx))
    val (list, exists) = (new BctxListByBctxFiltersRequestDTO("F5", filters), new BctxExistenceByBctxFiltersRequestDTO("F5", filters))
    // The three byFilter calls send one request object and differ only in path and reply shape.
    check("/api/v1/order/itemDetailsByBctx/F5", """{"orderInfos":[{"id":"I51"}]}""", byFilter)(s.orderDetailsByBctx("F5", byFilter))
    check("/api/v1/order/itemDetailsStatusWithBctx/F5", """{"orderStatuses":[{"status":"S52"}]}""", byFilter)(
      s.orderDetailsWithBctx("F5", byFilter))
    check("/api/v1/order/itemQuantityWithBctx/F5", """{"orderStatuses":[{"qty":"53"}]}""", byFilter)(
      s.orderQuantityWithBctx("F5", byFilter))
    check("/api/v1/order/orderItemId/byBCTX", """{"orderItemId":"OI54"}""", one)(s.getOrderItemIdByBctx(one))
    check("/api/v1/order/orderItemIds/byBulkBCTX", """{"orderItemIds":["OI55"]}""", bulk)(s.getOrderItemIdsByBulkBctx(bulk))
    check("/api/v1/order/getOrderTagDetailsByBctx", """{"orderItemId":"OI56","tags":{"t":"56"}}""", tag)(s.getOrderTagDetailsByBctx(tag))
    // The v2 call sends the same tag request as v1 and expects list-valued ids and tags.
    check("/api/v2/order/getOrderTagDetailsByBctx", """{"orderItemIds":["OI57"],"tags":{"t":["57"]}}""", tag)(
      s.getOrderTagDetailsByBctxV2(tag))
    check("/api/v1/order/getOrderInfoByBctx",
      """{"orderItemId":"OI58","shippableId":"SH58","orderQty":5.8,"deliveryDate":"2024-05-08"}""", info)(s.getOrderInfoByBctx(info))
    check("/api/v1/order/colorLevelBctx/status", """{"factoryId":"F5","statusByBctx":{"P1":"OPEN"}}""", color)(
      s.orderColorLevelBctxStatus(color))
    check("/api/v1/bctx/list/byBCTXFilters", """{"bctxList":[{"po":"P510"}]}""", list)(s.getBctxListByBctxFilters(list))
    check("/api/v1/bctx/count/byBCTXFilters", """{"exists":true}""", exists)(s.getBctxExistenceByBctxFilters(exists))
  }

  @Test
  def orderWrites(): Unit = {
    val upsert = new InsertOrUpdateOrderRequest("F6", JList.of(bctx))
    val cancel = new CancelOrderRequest("F6", JList.of("OI62"))
    val progress = new OrderProgressUpdateRequestDTO("F6", "OI63", 6.5, "2024-06-03")
    val delete = new DeleteOrderByBctxRequest("F6", JList.of(bctx))
    check("/api/v1/order/createOrUpdate", """{"orderItemIds":["OI61"],"status":"SAVED"}""", upsert)(s.insertOrUpdateOrder(upsert))
    check("/api/v1/order/cancel", """{"cancelledOrderItemIds":["OI62"],"status":"CANCELLED"}""", cancel)(s.cancelOrder(cancel))
    check("/api/v1/order/progress/update", """{"orderItemId":"OI63","status":"UPDATED"}""", progress)(s.updateOrderProgress(progress))
    check("/api/v1/order/deleteByBctx", """{"deletedCount":64,"status":"DELETED"}""", delete)(s.deleteOrdersByBctx(delete))
  }

  @Test
  def orderSearchAndListingCarryPagingAndEveryFilterValue(): Unit = {
    val fields = new OrderFieldsListingRequestDTO("F7", JList.of("po"), 1, 20)
    val (v1, v2) = (new FiltersRequestDTO("F7", filters), new FiltersRequestDTOV2("F7", filters, JList.of("po")))
    // TreeMap sorts the keys, so the expected query string lists po before size, and a key's
    // values appear in list order, as in size=S&size=M.
    val query = new java.util.TreeMap[String, JList[String]](JMap.of("po", JList.of("P1"), "size", JList.of("S", "M")))
    check("/api/v1/order/fieldsListing", """{"orderFields":[{"po":"P71"}],"total":71}""", fields)(s.orderFieldsListing(fields))
    check("/api/v2/order/fieldsListing", """{"orderFields":[{"po":"P72"}],"fieldKeys":["po"],"total":72}""", fields)(
      s.orderFieldsListingV2(fields))
    check("/api/v1/order/filters", """{"filters":{"size":["S73"]}}""", v1)(s.filters(v1))
    check("/api/v2/order/filters", """{"filters":{"size":["S74"]},"filterKeys":["size"]}""", v2)(s.filtersV2(v2))
    check("/api/v1/orderPlanFilter", """{"filters":{"plan":["P75"]},"filterKeys":["plan"]}""", v2)(s.orderPlanFilter(v2))
    // The expected URL puts page and pageSize first, then each filter value as its own parameter.
    check("/api/v2/order/listing/byFactoryId/F7?page=2&pageSize=50&po=P1&size=S&size=M",
      """{"orders":[{"po":"P76"}],"page":2,"pageSize":50,"total":76}""")(s.orderListingV2("F7", 2, 50, query))
    check("/api/v1/oiApp/order/listing/byFactoryId/F7?page=3&pageSize=20&po=P1&size=S&size=M",
      """{"orders":[{"po":"P77"}],"page":3,"pageSize":20,"total":77}""")(s.oiAppOrderListing("F7", 3, 20, query))
  }

  @Test
  def listingEncodesEachFilterValueOnce(): Unit = {
    val path = "/api/v2/order/listing/byFactoryId/F7"
    // urlPathEqualTo ignores the query string, so this stub matches however the client encodes the
    // parameters.
    backend.stubFor(get(urlPathEqualTo(path)).willReturn(okJson("""{"orders":[],"page":1,"pageSize":9,"total":0}""")))
    // The first value contains &, =, a space, a non-ASCII letter, + and %, and each must reach the
    // back end unchanged.
    await(s.orderListingV2("F7", 1, 9, JMap.of("po", JList.of("A&B=C ü+%", "D"))))
    // havingExactly compares decoded values: po must carry both values, each once, with none split
    // at & or left double-encoded.
    backend.verify(getRequestedFor(urlPathEqualTo(path)).withQueryParam("po", havingExactly("A&B=C ü+%", "D")))
  }

  @Test
  def singleOrderLookups(): Unit = {
    val ids = new OrderItemIdsRequest("F8", JList.of("OI84"))
    // The lookup keys travel in the query string, so the stubbed URL includes them and the call is
    // a GET.
    check("/api/v1/order/details/byBaseOrderItemId?baseOrderItemId=B8&factoryId=F8",
      """{"baseOrderItemId":"B8","factoryId":"F8","bctx":{"po":"P81"},"orderQty":8.5}""")(
      s.getOrderDetailsByBaseOrderItemId("B8", "F8").thenApply(_.right.get))
    check("/api/v1/bctx/list/byShippableId?shippableId=SH8&factoryId=F8", """{"bctxList":[{"po":"P82"}]}""")(
      s.getBctxListByShippableId("SH8", "F8").thenApply(_.right.get))
    check("/api/v1/order/details/byShippableId?shippableId=SH8&factoryId=F8",
      """{"shippableId":"SH8","factoryId":"F8","orderItemId":"OI83","bctx":{"po":"P83"}}""")(s.getOrderDetailsByShippableId("SH8", "F8"))
    check("/api/v1/order/orderInfo/byOrderItemIds", """{"orderItems":[{"po":"P84"}]}""", ids)(s.getOrderMinimalInfoByOrderIds(ids))
  }

  @Test
  def singleOrderLookupsGiveTheBodyAsLeftOnAnyStatusButExactly200(): Unit = {
    // A body that is not JSON is fine here, because the Left carries the body as text.
    reply("/api/v1/order/details/byBaseOrderItemId?baseOrderItemId=B9&factoryId=F8", "no such order", 404)
    // A 201 still gives Left, and the Left holds the raw body string rather than a decoded value.
    reply("/api/v1/bctx/list/byShippableId?shippableId=SH9&factoryId=F8", """{"bctxList":[]}""", 201)
    assertEquals("no such order", await(s.getOrderDetailsByBaseOrderItemId("B9", "F8")).left.get)
    assertEquals("""{"bctxList":[]}""", await(s.getBctxListByShippableId("SH9", "F8")).left.get)
  }

  @Test
  def orderConfig(): Unit = {
    // stripMargin removes the margin bars, so the three source lines form one JSON document whose
    // nested fields and excelInfo must round-trip.
    check("/api/v1/order/config?subjectKey=SK9", """{"factoryId":"F9","fields":[{"key":"PO","fieldType":"BCTX","dataType":"STRING",
      |"displayOrder":1}],"excelInfo":{"sizeInColumn":true,"headerRow":1,"dataStartRow":2},"orderIds":["PO"],
      |"orderHierarchy":["BUYER","PO"]}""".stripMargin)(s.getOrderConfig("SK9"))
    // The reply is a bare JSON array of field names.
    check("/api/v1/order/editableFields", """["po","buyer"]""")(s.getEditablePOFields())
  }
}
