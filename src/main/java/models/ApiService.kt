package models

/** A back-end answer that carries a list of items; ResponseMapper.PARSE_CURRENT_DEBT emits them one by one. */
class ApiService(@JvmField val items: List<Any?>)
