/*
 * An abstract dialog base that ties its view model type to a BaseViewModel subtype.
 */
package dialogs

import app.base.BaseDialogFragment
import app.base.BaseViewModel

abstract class TypedDialogBase<T : BaseViewModel> : BaseDialogFragment<T>()
