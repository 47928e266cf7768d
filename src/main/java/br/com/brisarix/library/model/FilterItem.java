package br.com.brisarix.library.model;

/**
 * The "item" object of a list reply. Nothing reads its content.
 */
public class FilterItem {
}
