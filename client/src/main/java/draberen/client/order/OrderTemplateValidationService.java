/*
 * Declares the contract for validating an order template, with Guice defaulting to
 * OrderTemplateValidationServiceImpl.
 */
package draberen.client.order;

import com.google.inject.ImplementedBy;

import draberen.dtos.models.OrderTemplateDTO;

@ImplementedBy(OrderTemplateValidationServiceImpl.class)
public interface OrderTemplateValidationService {
    OrderTemplateDTO validateOrderTemplate(OrderTemplateDTO orderTemplate);
}
