package br.com.calrerix.jogos.truco;

/** Em que ponto a partida está; derivada do estado da partida. */
public enum Fase {
  /** A dupla em onze decide se joga a mão. */
  DECIDINDO_MAO_DE_ONZE,
  /** Cartas sendo jogadas, cada cadeira na sua vez. */
  JOGANDO,
  /** Uma dupla pediu aumento e a adversária responde. */
  RESPONDENDO_AUMENTO,
  /** A mão acabou e a próxima ainda não foi distribuída. */
  AGUARDANDO_DISTRIBUICAO,
  /** Uma dupla chegou aos pontos de vitória. */
  ENCERRADA
}
