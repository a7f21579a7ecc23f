/*
 * Reasons carried by JogadaRecusadaException when the engine refuses an action.
 */
package br.com.calrerix.jogos.truco;

/** Por que uma jogada foi recusada. */
public enum Motivo {
  FORA_DE_HORA,
  FORA_DA_VEZ,
  CARTA_INEXISTENTE,
  CARTA_ESCONDIDA_PROIBIDA,
  AUMENTO_PROIBIDO,
  DUPLA_ERRADA,
  JA_RESPONDEU
}
