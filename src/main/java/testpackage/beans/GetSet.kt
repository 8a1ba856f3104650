package testpackage.beans

/**
 * The accessors that an exercise expects on a bean field: none, a getter only, or both.
 */
enum class GetSet {
    NONE, GET, BOTH
}
