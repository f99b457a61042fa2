package components

import ui.components.ComponentBlock

/**
 * The "carousel-medium" quilt widget: a horizontal carousel of medium cards; its components and header come from ComponentBlock.
 */
class CarouselMediumBlock : ComponentBlock()
