package components

import ui.components.ComponentBlock

/**
 * The "grid-max-four" quilt widget: a grid of up to four tiles under a header; its components and header come from ComponentBlock.
 */
class GridMaxFourBlock : ComponentBlock()
