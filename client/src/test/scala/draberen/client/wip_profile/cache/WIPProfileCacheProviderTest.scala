/*
 * Checks that the WIP profile store bound in the injector loads its list from the get_wip_profile
 * query path, unwrapping the result envelope into NCSWIPDTOs.
 */
package draberen.client.wip_profile.cache

import java.util.{List => JList}

import com.google.inject.{Injector, Key, TypeLiteral}
import draberen.client.TestApp._
import draberen.dtos.masterdata.NcsWipDTOs.NCSWIPDTO
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import util.periodically_refreshed_store.single_value.PeriodicallyRefreshedReadableSingleValueStore

class WIPProfileCacheProviderTest {

  @Test
  def boundStoreHoldsTheWipProfiles(): Unit = {
    reply("/blz/core_platform_services/api/v1/query/get_wip_profile",
      """{"result":[{"factoryId":"F7","profileId":"W1","profileName":"Sewing","wipLimit":40}],"status":"ok"}""")
    // The store's type is generic, so it is looked up by a TypeLiteral key rather than by class.
    val store = inject[Injector].getInstance(Key.get(new TypeLiteral[PeriodicallyRefreshedReadableSingleValueStore[JList[NCSWIPDTO]]] {}))
    assertEquals(JList.of(new NCSWIPDTO("F7", "W1", "Sewing", 40)), await(store.get))
  }
}
