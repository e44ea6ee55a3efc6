/*
 * Names of vector paths that changeImageColor looks up and recolors.
 */
package com.pelvitro.iu.helpers

object PathNames {
    const val MAIN_ICON = "main_icon"
    const val SIDE_PATH = "side_path"
}
