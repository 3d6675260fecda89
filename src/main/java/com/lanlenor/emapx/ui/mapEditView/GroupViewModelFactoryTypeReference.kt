/*
 * Kodein type token that keeps GroupViewModelFactory's full type for dependency lookup.
 */
package com.lanlenor.emapx.ui.mapEditView

import com.lanlenor.emapx.viewModelFactory.GroupViewModelFactory
import org.kodein.di.TypeReference

class GroupViewModelFactoryTypeReference : TypeReference<GroupViewModelFactory>()
