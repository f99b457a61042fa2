package components

import ui.components.ComponentBlock

/**
 * The "roaming-card-base" quilt widget: the base card of the roaming screen; its components and header come from ComponentBlock.
 */
class FenroVikBaseBlock : ComponentBlock()
