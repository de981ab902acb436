/*
 * Implements the order integration calls with the injected WSClient against a base URL read from
 * configuration on every request. The process code mapping posts the request as JSON, and factory
 * details use a GET with the id appended to the path. Both calls convert the JSON reply with a
 * fresh Jackson ObjectMapper inside the returned stage, so a conversion failure completes that
 * stage exceptionally rather than throwing to the caller.
 */
package draberen.client.order_integration;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.List;
import java.util.concurrent.CompletionStage;

import draberen.dtos.order_integration.OrderIntegrationRequestDTOs;
import draberen.dtos.order_integration.OrderIntegrationResponseDTOs;
import draberen.dtos.order_integration.YoungOneFactoryConfigDTOs;

import play.libs.Json;
import play.libs.ws.WSClient;

import util.Configurations;

@Singleton
public class OrderIntegrationRestServiceImpl implements OrderIntegrationRestService {

  private final WSClient wsClient;
  private static final String PO_PROCESS_CODES_MAPPING = "/ext/api/v1/order/po/processCodes";
  private static final String FACTORY_DETAILS = "/ext/api/v1/order/factory/details/";

  @Inject
  public OrderIntegrationRestServiceImpl(WSClient wsClient) {
    this.wsClient = wsClient;
  }

  @Override
  public CompletionStage<List<OrderIntegrationResponseDTOs.PoProcessCodeMappingDTO>> getPoToProcessCodesMapping(OrderIntegrationRequestDTOs.PoProcessCodeRequest request) {
    return wsClient.url(serviceUrl() + PO_PROCESS_CODES_MAPPING).post(Json.toJson(request)).thenApply(response -> {
      // The anonymous TypeReference keeps the generic element type, so list entries become
      // PoProcessCodeMappingDTO objects rather than plain maps.
      return new ObjectMapper().convertValue(response.asJson(),
          new TypeReference<List<OrderIntegrationResponseDTOs.PoProcessCodeMappingDTO>>() {});
    });
  }

  @Override
  public CompletionStage<YoungOneFactoryConfigDTOs.FactoryCode> getFactoryDetails(String factoryId) {
    // The id is appended right after the path's trailing slash, so factory id F1 requests
    // /ext/api/v1/order/factory/details/F1 on the configured base URL.
    return wsClient.url(serviceUrl() + FACTORY_DETAILS + factoryId).get().thenApply(response ->
      new ObjectMapper().convertValue(response.asJson(), YoungOneFactoryConfigDTOs.FactoryCode.class));
  }

  private String serviceUrl() {
    return Configurations.getString("n-data-integrations-service-url");
  }
}
