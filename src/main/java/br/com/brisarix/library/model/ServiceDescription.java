package br.com.brisarix.library.model;

/**
 * One entry of the services list, shown like a FAQ entry.
 */
public class ServiceDescription extends BaseQuestionAnswer {
}
