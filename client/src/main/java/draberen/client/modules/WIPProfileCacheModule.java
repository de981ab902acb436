/*
 * Guice module that routes injections of a periodically refreshed store holding a list of
 * NCSWIPDTO to WIPProfileCacheProvider.
 */
package draberen.client.modules;

import com.google.inject.AbstractModule;
import com.google.inject.TypeLiteral;

import java.util.List;

import draberen.client.wip_profile.cache.WIPProfileCacheProvider;
import draberen.dtos.masterdata.NcsWipDTOs;

import util.periodically_refreshed_store.single_value.PeriodicallyRefreshedReadableSingleValueStore;

public class WIPProfileCacheModule extends AbstractModule {
    @Override
    protected void configure() {
        // The anonymous TypeLiteral keeps the generic type, so only this exact parameterized store
        // type is bound.
        bind(new TypeLiteral< PeriodicallyRefreshedReadableSingleValueStore< List<NcsWipDTOs.NCSWIPDTO> > >() {})
                .toProvider(WIPProfileCacheProvider.class);
    }
}
