package app.common

object FeatureFlags {
    /**
     * Both flags are constants; lazy only defers their trivial initialization.
     */
    val falseFlag: Boolean by lazy { false }

    val trueFlag: Boolean by lazy { true }
}
