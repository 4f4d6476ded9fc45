package org.galrato.vectorsigma.di

/**
 * Marks an activity or fragment that applyAutoInjector injects when it is created.
 */
interface Injectable
