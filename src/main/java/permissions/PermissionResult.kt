package permissions

/**
 * Outcome of a permission request: already held, granted by the user now, denied (may be asked
 * again), or denied for good so that only the system settings can grant it.
 * Also imported as permission.PermissionResult and app.permissions.PermissionResult.
 */
enum class PermissionResult {
    GRANTED_ALREADY,
    GRANTED_NEW,
    DENIED,
    SETTINGS
}
