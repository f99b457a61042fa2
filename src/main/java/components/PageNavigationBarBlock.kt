package components

import ui.components.ComponentBlock

/**
 * The "page-navigation-bar" quilt widget: a bar of links to other pages; its components and header come from ComponentBlock.
 */
class PageNavigationBarBlock : ComponentBlock()
