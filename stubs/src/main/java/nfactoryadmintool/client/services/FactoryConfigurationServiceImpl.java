package nfactoryadmintool.client.services;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.Optional;
import java.util.concurrent.CompletionStage;

import draberen.dtos.models.OrderTemplateDTO;

import play.libs.ws.WSClient;
import play.mvc.Http;

import util.Configurations;

/**
 * Stand-in for the maker's factory admin tool client, over Play WS: 200 gives the decoded template,
 * 404 an empty Optional, any other status a failed stage.
 */
@Singleton
class FactoryConfigurationServiceImpl implements FactoryConfigurationService {

    private static final String ORDER_TEMPLATE_BY_FACTORY_ID = "/api/v1/orderTemplate/byFactoryId/";

    private final WSClient wsClient;

    @Inject
    public FactoryConfigurationServiceImpl(WSClient wsClient) {
        this.wsClient = wsClient;
    }

    @Override
    public CompletionStage<Optional<OrderTemplateDTO>> orderTemplateByFactoryId(String factoryId) {
        return wsClient.url(Configurations.getString("n-factory-admin-tool-url") + ORDER_TEMPLATE_BY_FACTORY_ID + factoryId)
                .get()
                .thenApply(response -> {
                    if (response.getStatus() == Http.Status.OK) {
                        return Optional.of(new ObjectMapper().convertValue(response.asJson(), OrderTemplateDTO.class));
                    } else if (response.getStatus() == Http.Status.NOT_FOUND) {
                        return Optional.empty();
                    }
                    throw new IllegalStateException("Order template of " + factoryId + " not read, status " + response.getStatus() + ": " + response.getBody());
                });
    }
}
