package di

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The Koin definitions of the app's dialogs. No dialog is looked up through Koin, so it declares
 * none.
 */
object DialogHost {
    val module: Module = module { }
}
