package valbevio.com.myapplication.Data;

/**
 * An entry of CustomListadapter's ad list.
 */
public class model_lesson {
}
