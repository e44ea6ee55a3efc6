/*
 * A DefaultError that keeps its reason as a public string field.
 */
package com.pelvitro.iu.helpers

class UnprocessableEntity(val reason: String) : DefaultError
