/*
 * Collects one Resposta from each seat of the consulted pair. Partida registers the answers one at
 * a time and reads decisao only once isCompleta is true. Each registrar returns a new Consulta
 * built on an EnumMap copy, so the original never changes.
 */
package br.com.calrerix.jogos.truco;

import java.util.EnumMap;
import java.util.Map;

/**
 * Pergunta feita às duas cadeiras de uma dupla, com as respostas já recebidas. Cada cadeira
 * responde uma vez; completa, vale a resposta mais alta.
 */
public record Consulta(Dupla consultada, Map<Cadeira, Resposta> respostas) {

  public Consulta {
    respostas = Map.copyOf(respostas);
  }

  public static Consulta para(Dupla dupla) {
    return new Consulta(dupla, Map.of());
  }

  public Consulta registrar(Cadeira cadeira, Resposta resposta) {
    // Answers from the other pair and repeated answers are refused. The map can therefore hold at
    // most two entries, both from seats of the consulted pair.
    if (cadeira.dupla() != consultada) {
      throw new JogadaRecusadaException(Motivo.DUPLA_ERRADA);
    }
    if (respostas.containsKey(cadeira)) {
      throw new JogadaRecusadaException(Motivo.JA_RESPONDEU);
    }
    Map<Cadeira, Resposta> atualizadas = new EnumMap<>(Cadeira.class);
    atualizadas.putAll(respostas);
    atualizadas.put(cadeira, resposta);
    return new Consulta(consultada, atualizadas);
  }

  public boolean isCompleta() {
    return respostas.size() == 2;
  }

  /** Só tem sentido depois de completa: o aumento pesa mais que a aceitação, que pesa mais que a fuga. */
  public Resposta decisao() {
    // Example: CORRER with AUMENTAR yields AUMENTAR, and CORRER with ACEITAR yields ACEITAR.
    if (respostas.containsValue(Resposta.AUMENTAR)) {
      return Resposta.AUMENTAR;
    }
    if (respostas.containsValue(Resposta.ACEITAR)) {
      return Resposta.ACEITAR;
    }
    return Resposta.CORRER;
  }
}
