/*
 * A thin pass-through: each method hands the permissions to the given PermissionsService and
 * returns its Single unchanged, so nothing is asked until subscription and the results follow
 * PermissionsService.request.
 */
package permissions

import io.reactivex.Single
import javax.inject.Inject

/**
 * Requests runtime permissions through the screen's PermissionsService.
 * Also imported as permission.PermissionInteractor and app.permissions.PermissionInteractor.
 */
class PermissionInteractor @Inject constructor() {

    /**
     * The array is spread into the service's vararg.
     */
    fun requestPermissions(permissions: Array<String>, service: PermissionsService): Single<PermissionResult> =
        service.request(*permissions)

    /**
     * Same as requestPermissions.
     */
    fun request(permissions: Array<String>, service: PermissionsService): Single<PermissionResult> =
        requestPermissions(permissions, service)

    fun requestPermission(permission: String, service: PermissionsService): Single<PermissionResult> =
        service.request(permission)
}
