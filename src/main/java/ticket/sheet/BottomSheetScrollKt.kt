package ticket.sheet

import android.annotation.SuppressLint
import android.content.res.Resources
import android.view.MotionEvent
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import ru.lorririx.volga.ui.root.ticketbottomsheet.TicketsBottomSheetView

/**
 * Passes mostly vertical drags that moved far enough from the touch-down point to the
 * bottom sheet behavior; every other touch event is handled by the pager's RecyclerView.
 */
@SuppressLint("ClickableViewAccessibility")
fun TicketsBottomSheetView.enforceSingleHorizontalScrollDirection() {
  // last position seen while moving
  var x2 = 0f
  var y2 = 0f

  // position of the touch-down
  var x1 = 0f
  var y1 = 0f

  // minimal vertical distance from the touch-down before the sheet takes the gesture
  val pageRatio = Resources.getSystem().displayMetrics.heightPixels / 20

  val pager = binding.ticketsViewPager
  // Throws ClassCastException if the pager's first child is not a RecyclerView.
  val recycler = pager[0] as RecyclerView

  recycler.setOnTouchListener{ v , event ->
    if (event.action == MotionEvent.ACTION_DOWN) {
      x1 = event.x
      y1 = event.y
    }
    var interceptTouchEvent = false

    if (event.action == MotionEvent.ACTION_MOVE) {
      val x3 = event.x
      val y3 = event.y
      var dx = x3 - x2
      dx = if (dx < 0) -dx else dx
      var dy = y3 - y2
      dy = if (dy < 0) -dy else dy
      var dyFromStart = y3 - y1
      dyFromStart = if (dyFromStart < 0) -dyFromStart else dyFromStart

      x2 = x3
      y2 = y3

      // Direction uses only the step since the last move, while distance uses the whole drag. On a
      // 2400 px tall screen the threshold is 120 px.
      if ((dx <= dy) && (dyFromStart > pageRatio)) {
        interceptTouchEvent = true
      }
    }

    if (interceptTouchEvent) {
      // The listener returns whatever the chosen handler returns.
      behavior.onTouchEvent(parent as CoordinatorLayout, this, event)
    } else {
    v.onTouchEvent(event)
    }
  }
}
