package com.pelvitro.iu.favorites

import com.pelvitro.iu.common.SaveStateHolder
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The stop ids picked for deletion and whether delete mode is on, kept across the favourites
 * screen's re-creation.
 */
@Singleton
class FavouritesStateHolder @Inject constructor() : SaveStateHolder<Pair<List<Int>, Boolean>>()
