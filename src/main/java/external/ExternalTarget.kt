package external

/**
 * Marks screens that leave the app (a link or an intent): they have no screen class of their own.
 */
class ExternalTarget
