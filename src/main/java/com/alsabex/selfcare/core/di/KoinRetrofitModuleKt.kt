/*
 * Builds the Koin module from RetrofitModuleDefinition with eager creation and definition
 * overriding both switched off.
 */
package com.alsabex.selfcare.core.di

import org.koin.dsl.module

val retrofitModule = module(createdAtStart = false, override = false, moduleDeclaration = RetrofitModuleDefinition)
