package components

import ui.components.ComponentBlock

/**
 * The "user-base-card" quilt widget: the card that shows the user's base plan; its components and header come from ComponentBlock.
 */
class UserBaseCardBlock : ComponentBlock()
