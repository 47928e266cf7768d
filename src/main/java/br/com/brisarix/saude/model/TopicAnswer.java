package br.com.brisarix.saude.model;

/**
 * One answer of a training topic. Nothing reads its content.
 */
public class TopicAnswer {
}
