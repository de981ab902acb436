package nfactoryadmintool.client.services;

import com.google.inject.ImplementedBy;

import java.util.Optional;
import java.util.concurrent.CompletionStage;

import draberen.dtos.models.OrderTemplateDTO;

/**
 * Stand-in for the maker's factory admin tool client: the order template of a factory, empty when
 * the factory has none.
 */
@ImplementedBy(FactoryConfigurationServiceImpl.class)
public interface FactoryConfigurationService {
    CompletionStage<Optional<OrderTemplateDTO>> orderTemplateByFactoryId(String factoryId);
}
