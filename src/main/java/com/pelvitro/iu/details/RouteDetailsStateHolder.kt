package com.pelvitro.iu.details

import arrow.core.Option
import com.pelvitro.iu.common.SaveStateHolder
import com.pelvitro.iu.model.Stop
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The stop selected on the route details screen, kept across the screen's re-creation.
 */
@Singleton
class RouteDetailsStateHolder @Inject constructor() : SaveStateHolder<Option<Stop>>()
