package datamodel;

/**
 * One item of a data list, as the list mappers (ListMapper.DATA_ITEM) receive it.
 */
public class DataItem {
}
