/*
 * Kodein type token that keeps HomeViewModelFactory's full type for dependency lookup.
 */
package com.lanlenor.emapx.ui.mapEditView

import com.lanlenor.emapx.viewModelFactory.HomeViewModelFactory
import org.kodein.di.TypeReference

class HomeViewModelFactoryTypeReference : TypeReference<HomeViewModelFactory>()
