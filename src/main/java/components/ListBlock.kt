package components

import ui.components.ComponentBlock

/**
 * The "list" quilt widget: a vertical list of components under a header; its components and header come from ComponentBlock.
 */
class ListBlock : ComponentBlock()
