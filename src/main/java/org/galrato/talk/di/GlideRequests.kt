package org.galrato.talk.di

import com.bumptech.glide.RequestManager

/**
 * Stands in for the GlideRequests class Glide's annotation processor generates: the request
 * manager GlideApp.with returns.
 */
typealias GlideRequests = RequestManager
