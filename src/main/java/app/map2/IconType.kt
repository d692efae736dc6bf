package app.map2

/**
 * How a vehicle is drawn on the map (VehicleMarkerBuilder.buildIcon): CIRCLE is the plain dot used
 * when zoomed far out, BUS the vehicle icon with its direction, NUMBER adds the route number label,
 * SELECTED is the chosen vehicle.
 */
enum class IconType {
    CIRCLE, BUS, NUMBER, SELECTED
}
