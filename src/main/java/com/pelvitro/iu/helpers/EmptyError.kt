/*
 * Empty-result error with no payload; code and message come back as None.
 */
package com.pelvitro.iu.helpers

object EmptyError: DefaultError
