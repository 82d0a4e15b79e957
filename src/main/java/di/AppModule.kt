package di

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The app's Koin definitions. The app's screens take their collaborators from the singletons made
 * in BaseApplication, so it declares none.
 */
object AppModule {
    val module: Module = module { }
}
