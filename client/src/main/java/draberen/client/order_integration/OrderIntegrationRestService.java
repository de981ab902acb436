/*
 * Declares two asynchronous calls to the data integrations service: mapping purchase orders to
 * process codes and fetching a factory's details by id. Guice binds it to
 * OrderIntegrationRestServiceImpl unless another binding is given.
 */
package draberen.client.order_integration;

import com.google.inject.ImplementedBy;

import java.util.List;
import java.util.concurrent.CompletionStage;

import draberen.dtos.order_integration.OrderIntegrationRequestDTOs;
import draberen.dtos.order_integration.OrderIntegrationResponseDTOs;
import draberen.dtos.order_integration.YoungOneFactoryConfigDTOs;

@ImplementedBy(OrderIntegrationRestServiceImpl.class)
public interface OrderIntegrationRestService {
  CompletionStage<List<OrderIntegrationResponseDTOs.PoProcessCodeMappingDTO>> getPoToProcessCodesMapping(OrderIntegrationRequestDTOs.PoProcessCodeRequest request);

  CompletionStage<YoungOneFactoryConfigDTOs.FactoryCode> getFactoryDetails(String factoryId);
}
