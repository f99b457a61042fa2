package components

import ui.components.ComponentBlock

/**
 * The "grid-max-two-expandable" quilt widget: a two-column grid whose header can expand it; its components and header come from ComponentBlock.
 */
class GridMaxTwoExpandableBlock : ComponentBlock()
