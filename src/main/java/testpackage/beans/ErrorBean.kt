/*
 * Holds one nullable error message, with data-class equals and toString.
 */
package testpackage.beans

data class ErrorBean (var message: String?)
