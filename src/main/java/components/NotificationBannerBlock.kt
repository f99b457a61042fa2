package components

import ui.components.ComponentBlock

/**
 * The "notification-banner" quilt widget: a carousel of notification cards; its components and header come from ComponentBlock.
 */
class NotificationBannerBlock : ComponentBlock()
