package app.di

import dagger.Module

/**
 * View models have @Inject constructors and are injected straight into their screens, so nothing is bound here.
 */
@Module
class ViewModelModule
