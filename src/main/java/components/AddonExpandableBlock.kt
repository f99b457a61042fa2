package components

import ui.components.ComponentBlock

/**
 * The "addon-expandable" quilt widget: an expandable list of add-ons under a header; its components and header come from ComponentBlock.
 */
class AddonExpandableBlock : ComponentBlock()
