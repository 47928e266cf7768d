package br.com.brisarix.library.model;

/**
 * One entry of the help (FAQ) list.
 */
public class Faq extends BaseQuestionAnswer {
}
